package emotion.model;

/** The "add" entry at the head of the custom emotion grid; it carries no data. */
public class AddEmotionItem {
}
