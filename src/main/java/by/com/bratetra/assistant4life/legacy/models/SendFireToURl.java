package by.com.bratetra.assistant4life.legacy.models;

/**
 * Request body of api/support/addFile. No caller fills it yet.
 */
public class SendFireToURl {
}
