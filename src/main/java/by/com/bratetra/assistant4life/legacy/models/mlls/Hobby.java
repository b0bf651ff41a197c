/*
 * Wraps a single hobby code, which can be changed through setHobbyCode; MLLSProfile holds a list
 * of these.
 */
package by.com.bratetra.assistant4life.legacy.models.mlls;

public class Hobby {
    private static final String TAG = Hobby.class.getSimpleName();

    private String hobbyCode;

    public Hobby(String hobbyCode) {
        this.hobbyCode = hobbyCode;
    }

    public String getHobbyCode() {
        return hobbyCode;
    }

    public void setHobbyCode(String hobbyCode) {
        this.hobbyCode = hobbyCode;
    }
}
