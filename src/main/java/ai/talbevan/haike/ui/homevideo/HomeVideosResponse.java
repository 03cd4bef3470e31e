/*
 * Declares an empty public class with no fields or methods.
 */
package ai.talbevan.haike.ui.homevideo;

public class HomeVideosResponse {
}
