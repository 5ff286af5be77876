package com.velneto.model.home.sign;

/**
 * 补签名单: a kid offered for the batch make-up, and whether the teacher ticked it.
 */
public class HomeAddSignList {
    private String id;
    private String name;
    private boolean state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
