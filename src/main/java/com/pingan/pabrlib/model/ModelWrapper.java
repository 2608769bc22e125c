package com.pingan.pabrlib.model;

/** A server answer: code and message, plus the payload {@link #model}; {@link #content} is the raw text. */
public class ModelWrapper<T> extends BaseModel {
    public T model;
    public transient String content;

    public ModelWrapper() {
    }

    public ModelWrapper(String content) {
        this.content = content;
    }

    public T getModel() {
        return model;
    }

    @Override
    public String toString() {
        return "ModelWrapper{code=" + code + ", msg=" + msg + ", model=" + model + "}";
    }
}
