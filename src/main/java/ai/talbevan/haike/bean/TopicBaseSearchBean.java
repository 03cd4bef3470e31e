/*
 * Turns a search result's contentType into a numeric view type for a multi-type list adapter. It
 * logs contentType on each call. Numeric codes map straight to fixed types. A few CT codes also
 * look at the cover list size and coverType. Any unlisted value yields 0.
 */
package ai.talbevan.haike.bean;

import ai.talbevan.haike.utils.LogShow;

public class TopicBaseSearchBean extends BaseSearchBean{

    @Override
    public int getItemType() {
        LogShow.d("contentType=="+contentType);

        // The switch runs on setStrText(contentType) from the base class, and matching is exact
        // and case-sensitive.
        switch (setStrText(contentType)){
            case "2":
                return 7;
            case "3":
                return 8;
            case "5":
                return 17;
            case "10":
                return 32;
            case "6":
                return 18;
            case "12":
                return 6;
            case "4":
                return 22;
            case "7":
                return 23;
            case "8":
                return 24;
            case "9":
                return 25;
            case "601":
                return 40;
            case "602":
                return 41;

            // These three share a cover-driven layout. A null or empty cover gives 0. Exactly one
            // cover gives 1 for CVT01, 4 for CVT03, or 0 otherwise. Two or more covers give 16;
            // for example, three covers return 16 whatever coverType is.
            case "CT001":
            case "CT002":
            case "CT004":
                if(cover == null)
                    return 0;
                else if(cover.size() == 1) {
                    switch (setStrText(coverType)) {
                        case "CVT01":
                            return 1;
                        case "CVT03":
                            return 4;
                        default:
                            return 0;
                    }
                }
                else if(cover.size() > 1) {
                    return 16;
                }
                return 0;
            case "CT003":
                return 3;
            case "CT005":
                return 19;
            case "CT008":
                return 5;
            case "CT006":
                return 51;
            // A null cover gives 5 and more than one gives 6. An empty or single-cover list gives
            // 1, unlike the CT001 group, where an empty list gives 0.
            case "CT007":
                if (cover == null)
                    return 5;
                else if(cover.size() > 1)
                    return 6;
                else
                    return 1;

            //处理公告类型广告
            case "ADVERT_TOPIC":
            // ADVERT_TOPIC falls through to this case, so both return 53.
            case "ADVERT_ONLY_IMG":
                return 53;
            case "ADVERT_PROJECT":
                return 55;
            case "ADVERT_TWO_IMG":
                return 49;
            case "ADVERT_BIG_IMAGE":
                return 48;
            case "ADVERT_SMALL_IMG":
                return 50;
            case "ADVERT_TITLE_ROLL":
                return 54;
            case "ADVERT_BANNER":
                return 52;
            case "ADVERT_HORIZONTAL":
                return 56;
            // Unknown or missing types fall back to 0.
            default:
                return 0;
        }

    }
}
