package by.com.bratetra.assistant4life.legacy.models.service;

/**
 * The texts a service shows before it is added and before it is deleted.
 */
public class ServiceMessages {

    private String add;
    private String delete;

    public String getAdd() {
        return add;
    }

    public String getDelete() {
        return delete;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }
}
