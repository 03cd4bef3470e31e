/*
 * Declares an empty public class with no fields or methods here.
 */
package ai.talbevan.haike.ui.home;

public class ViedeoDetailsPresenter {
}
