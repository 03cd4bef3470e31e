/*
 * Callback with two outcomes: sucess for success, fail otherwise.
 */
package ai.talbevan.haike.ui.withdraw;

public interface IResult {
    void sucess();
    void fail();
}
