package net.talvezo.render.layer.item.view;

/**
 * A text item with the default font and no background text.
 */
public class TextBlock extends TextItem {
}
