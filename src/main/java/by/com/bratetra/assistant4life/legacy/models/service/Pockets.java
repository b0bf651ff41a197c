/*
 * Holds one entry identified by a code, with a start and an end stored as long values and a double
 * value. Only start and end can change after construction; the constructor fixes code and value.
 */
package by.com.bratetra.assistant4life.legacy.models.service;

public class Pockets {
    private static final String TAG = "Pockets";

    private String code;
    private long end;
    private long start;
    private double value;

    public Pockets(String code, long start, long end, double value) {
        this.code = code;
        this.start = start;
        this.end = end;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public double getValue() {
        return value;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
