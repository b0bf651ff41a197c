/*
 * Represents one balance line with a code, name, unit, numeric total and a list of time-limited
 * pockets. getTotal converts the stored total into display units chosen by the unit string, and
 * UserProfile compares balances through it. The pocket methods select pockets by comparing each
 * end time with the current clock in milliseconds.
 */
package by.com.bratetra.assistant4life.legacy.models.profile;

import android.text.TextUtils;
import android.util.Pair;

import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.models.service.Pockets;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserProfileBalances {

    private static final String TAG = UserProfileBalances.class.getSimpleName();

    private String code;
    private String name;
    private String unit;
    private double total;
    private List<Pockets> pockets;

    /**
     * The total arrives as text and is parsed here, so Double.valueOf throws NumberFormatException
     * for non-numeric text.
     */
    public UserProfileBalances(String code, String name, String unit, String total, List<Pockets> pockets) {
        this.code = code;
        this.name = name;
        this.unit = unit;
        this.total = Double.valueOf(total);
        this.pockets = pockets;
    }

    /**
     * True once the current time is past the cutoff parsed from the fixed literal; getTotal uses
     * it to choose the output for units that match no case.
     */
    private boolean checkDevalvation() {
        boolean isDeval = false;
        String date = "1.7.2016"; //до какой даты отображать
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Date testDate = null;
        try {
            testDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date orginDate = new Date();
        isDeval = orginDate.after(testDate);
        return isDeval;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first pocket in list order whose end is still in the future, not necessarily the
     * soonest to end; it gives null if there is none or the list is null.
     */
    public Pockets getPocket() {
        Pockets p = null;
        if (pockets != null) {
            for (Pockets pocket : pockets) {
                if (System.currentTimeMillis() < pocket.getEnd()) {
                    p = pocket;
                    break;
                }
            }
        }
        return p;
    }

    public List<Pockets> getPockets() {
        AppLog.log(TAG, "getPockets size: " + (pockets != null ? String.valueOf(pockets.size()) : "null"));
        return pockets;
    }

    /**
     * Converts by unit. МБ divides by 1024*1024 (5242880 gives 5), and мин divides by 60 (150
     * gives 2) except for Bundle_Flag_Builtin, which returns the raw value. балл floors to
     * hundredths (12.3456 gives 12.34). Other units truncate to an integer before the cutoff (7.9
     * gives 7) and to two decimals after it, while an empty unit always truncates to two decimals.
     */
    public double getTotal() {
        int total = Double.valueOf(this.total).intValue();
        if (!TextUtils.isEmpty(unit)) {
            switch (unit) {
                case "МБ":
                    total = (int) (this.total / (1024 * 1024));
                    break;
                case "мин":
                    if (code.equals("Bundle_Flag_Builtin")) {
                        return this.total;
                    }
                    total = (int) (this.total / 60);
                    break;
                case "балл":
                    return Math.floor(this.total * 100) / 100;
                default: {
                    if (checkDevalvation()) {
                        DecimalFormatSymbols symb = new DecimalFormatSymbols();
                        symb.setDecimalSeparator('.');
                        symb.setGroupingSeparator(',');
                        // The pattern 0.## with RoundingMode.DOWN cuts toward zero, so 3.789
                        // becomes 3.78; the fixed dot separator lets Double.valueOf parse the text
                        // whatever the device locale.
                        DecimalFormat df = new DecimalFormat("0.##", symb);
                        df.setRoundingMode(RoundingMode.DOWN);
                        Double totalAmmount = Double.valueOf(df.format(this.total));
                        AppLog.log(TAG, "Double.valueOf(df.format(total));: " + Double.valueOf(df.format(this.total)));
                        return totalAmmount;
                    }
                    break;
                }
            }
            AppLog.log(TAG, "getTotal: " + total);
            return total;
        }
        DecimalFormatSymbols symb = new DecimalFormatSymbols();
        symb.setDecimalSeparator('.');
        symb.setGroupingSeparator(',');
        DecimalFormat df = new DecimalFormat("0.##", symb);
        df.setRoundingMode(RoundingMode.DOWN);
        Double totalAmmount = Double.valueOf(df.format(this.total));
        AppLog.log(TAG, "Double.valueOf(df.format(total));: " + Double.valueOf(df.format(this.total)));
        return totalAmmount;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Picks the pocket whose end is earliest yet still in the future and pairs its value, cast to
     * int and then divided by 60, with its end date. Values 150 and 600 ending in one and two
     * hours give 2 and the first end. With no such pocket it returns 0 and the current time.
     */
    public Pair<Integer, Date> getValueByPockets() {
        Date date = new Date();
        Date currentDate = new Date();
        long curDT = currentDate.getTime();
        long min = Long.MAX_VALUE;
        Pockets p = null;
        for (Pockets pocket : pockets) {
            if (pocket.getEnd() < min && pocket.getEnd() > curDT) {
                min = pocket.getEnd();
                p = pocket;
            }
        }
        if (p != null) {
            date = new Date(p.getEnd());
            return new Pair<Integer, Date>(((int) p.getValue() / 60), date);
        }
        return new Pair<Integer, Date>(0, date);
    }

    /**
     * The code is lowercased before the substring test, so Bundle_MOC_NAT_Unlim matches; a null
     * code gives false.
     */
    public boolean isPocketsBalance() {
        return code != null && code.toLowerCase().contains("bundle_moc");
    }

    /**
     * Goes through getTotal, so each print logs the converted total, not the stored one.
     */
    public void printUserProfileBalances() {
        AppLog.log(TAG, "code: " + getCode() +
                "\nname: " + getName() +
                "\nunit: " + getUnit() +
                "\ntotal: " + getTotal());
    }

}
