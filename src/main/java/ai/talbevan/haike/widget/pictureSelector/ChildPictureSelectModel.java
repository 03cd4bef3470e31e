/*
 * Declares an empty public class with no fields or methods.
 */
package ai.talbevan.haike.widget.pictureSelector;

public class ChildPictureSelectModel {
}
