/*
 * Integer codes for content detail kinds; all values differ, running 2 to 9, then 16.
 */
package ai.talbevan.haike.bean;

public interface ContentDetailsType {

    int NEWS = 2;
    int VIDEO = 3;
    int ATLAS = 4;
    int UGC = 5;
    //专题
    int SPECIAL = 6;
    //外链
    int OUT_LINK = 7;
    int SMALL_VIDEO = 8;
    /** 圈子 */
    int CIRCLE = 9;

    int TOPIC = 16;
}
