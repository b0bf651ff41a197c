/*
 * Card-like layout for minute and traffic balances. It inflates the balance layout into itself,
 * paints a white background and keeps references to the two amount labels and the two progress
 * charts.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.customViews.MultiProgressChart;

public class BalanceView extends RelativeLayout
{
    /**
     * These references are looked up once, at construction, from the inflated layout.
     */
    private TextView amountMinView;
    private MultiProgressChart minChart;
    private TextView trafficAmountView;
    private MultiProgressChart trafficChart;

    public BalanceView(Context context)
    {
        super(context);
        initViews();
    }

    public BalanceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public BalanceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews()
    {
        // Inflating with this view as root makes the layout's views its children, so the
        // findViewById calls below can reach them.
        inflate(getContext(), R.layout.balance_view, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        amountMinView = findViewById(R.id.txt_amount_min);
        minChart = findViewById(R.id.chart_min);
        trafficAmountView = findViewById(R.id.txt_amount_traffic);
        trafficChart = findViewById(R.id.chart_traffic);

    }
}
