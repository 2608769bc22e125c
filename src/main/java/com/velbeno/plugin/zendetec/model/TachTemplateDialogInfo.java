package com.velbeno.plugin.zendetec.model;

/**
 * A token dialog drawn by a dynamic template: which template (its id, "scriptId|cover") and the
 * data handed to it.
 */
public class TachTemplateDialogInfo extends BaseDialogInfo {
    /** Changing this value stops stored template dialogs from deserializing. */
    public static final long serialVersionUID = 4419308810675127325L;

    public String mTachTemplateId;
    /** The template's data, as JSON. */
    public String mTachTemplateContent;
}
