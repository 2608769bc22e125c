/*
 * String key constants for unlocking and for saving a parameter zone.
 */
package printer.commands;

public interface ParamKeys {

    String unlockParam = "unlock_para";
    String saveParamZone = "save_param_zone";
}
