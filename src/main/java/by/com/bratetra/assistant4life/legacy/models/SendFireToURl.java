package by.com.bratetra.assistant4life.legacy.models;

/**
 * Request body of api/support/addFile: the file's bytes in Base64 and its name.
 */
public class SendFireToURl {
    private String file;
    private String file_name;

    public SendFireToURl(String file, String file_name) {
        this.file = file;
        this.file_name = file_name;
    }
}
