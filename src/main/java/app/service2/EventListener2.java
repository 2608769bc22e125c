package app.service2;

/**
 * A {@link Toggleable} that is handed another {@link Toggleable}.
 */
public interface EventListener2 extends Toggleable{

    /**
     * @param source the {@link Toggleable} source
     */
    void dispatch(Toggleable source);
}
