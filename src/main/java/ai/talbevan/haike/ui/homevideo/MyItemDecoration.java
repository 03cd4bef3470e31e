package ai.talbevan.haike.ui.homevideo;

/**
 * Gap (pixels) between the label items in a video's label row, none after the last one: the same
 * spacing as the publish screen's row lists.
 */
public class MyItemDecoration extends ai.talbevan.haike.widget.edit.MyItemDecoration {

    public MyItemDecoration(int space) {
        super(space);
    }
}
