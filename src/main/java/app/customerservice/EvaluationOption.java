/*
 * Describes one evaluation choice: an EvaluationItem extended with a title, a subtitle, a numeric
 * type and a list of sub-items. EvaluationApi.evaluate sends only the type, as the optionType
 * parameter.
 */
package app.customerservice;

import com.velbeno.utility.TextUtils;

import java.util.List;

public class EvaluationOption extends EvaluationItem {
    public String title;
    public String subtitle;
    public int type;
    public List<EvaluationItem> items;
    public String name;
    public PictureController listener;

    /**
     * title and subtitle become empty strings when null, but items is stored as given and may be
     * null. name and listener stay null until their setters run.
     */
    public EvaluationOption(String text, boolean selected, String title,
                             String subtitle, int type, List<EvaluationItem> items) {
        super(text, selected);
        this.title = TextUtils.emptyIfNull(title);
        this.subtitle = TextUtils.emptyIfNull(subtitle);
        this.type = type;
        this.items = items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<EvaluationItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setListener(PictureController listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.name = name;
    }
}
