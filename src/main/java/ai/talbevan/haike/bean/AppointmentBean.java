package ai.talbevan.haike.bean;

/**
 * Reply of the live appointment request (API_MESSAGE_SUBRECORDS).
 */
public class AppointmentBean extends BaseResponse<AppointmentBean.DataBean> {

    /**
     * status "1" means the appointment is now booked.
     */
    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
