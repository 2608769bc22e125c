/*
 * Holds string keys for animation component parameters, type and load event.
 */
package app.animate;

public interface AnimateConstants {

    /**
     * 动效组件的参数
     */
    String ANIMATE_PARAMS = "animateParams";

    String ANIMATE_TYPE = "animateType";

    String ANIMATE_LOAD_EVENT = "krn_animate_load_event";
}
