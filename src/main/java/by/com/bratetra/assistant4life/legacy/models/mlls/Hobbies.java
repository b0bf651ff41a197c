package by.com.bratetra.assistant4life.legacy.models.mlls;

/**
 * Holds a hobby code, a name and a boolean status. Hobby carries only the code, while this class
 * also keeps the name and the flag, and all three can be changed through setters.
 */
public class Hobbies {
    private static final String TAG = Hobbies.class.getSimpleName();

    private String hobbyCode;
    private String hobbyName;
    private boolean hobbyStatus;

    /**
     * Leaves hobbyStatus false, the boolean default.
     */
    public Hobbies(String hobbyCode, String hobbyName) {
        this.hobbyCode = hobbyCode;
        this.hobbyName = hobbyName;
    }

    public Hobbies(String hobbyCode, String hobbyName, boolean hobbyStatus) {
        this.hobbyCode = hobbyCode;
        this.hobbyName = hobbyName;
        this.hobbyStatus = hobbyStatus;
    }

    public String getHobbyCode() {
        return hobbyCode;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public boolean getHobbyStatus() {
        return hobbyStatus;
    }

    public void setHobbyCode(String hobbyCode) {
        this.hobbyCode = hobbyCode;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public void setHobbyStatus(boolean hobbyStatus) {
        this.hobbyStatus = hobbyStatus;
    }

}
