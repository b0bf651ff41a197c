/*
 * Header panel showing the tariff name, tariff cost and balance from its inflated layout. A click
 * on the replenish control goes through InfoClickListener to the InfoListener set with
 * setListener.
 */
package by.com.bratetra.assistant4life.legacy.shared_bundles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.com.bratetra.assistant4life.R;

public class InfoView extends RelativeLayout
{
    private TextView tariffNameView;
    private TextView tariffCostView;
    private TextView balanceValueView;

    /**
     * Package-private so InfoClickListener can read it; while it is null, replenish clicks are
     * ignored.
     */
    InfoListener listener;
    /**
     * Created during field initialization, so it already exists when initViews attaches it.
     */
    private View.OnClickListener balanceClickListener = new InfoClickListener(this);

    public InfoView(Context context)
    {
        super(context);
        initViews();
    }

    public InfoView(Context context, AttributeSet attrs)
    {
        // Passes 0 explicitly as the default style attribute.
        super(context, attrs, 0);
        initViews();
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(InfoListener listener)
    {
        this.listener = listener;
    }

    private void initViews()
    {
        inflate(getContext(), R.layout.info_shared_bundles, this);

        tariffNameView = findViewById(R.id.tariff_name);
        tariffCostView = findViewById(R.id.tariff_cost);
        balanceValueView = findViewById(R.id.balance_value);
        findViewById(R.id.replenish_balance).setOnClickListener(balanceClickListener);
    }


    public interface InfoListener
    {
        void onReplenishClicked();
    }
}
