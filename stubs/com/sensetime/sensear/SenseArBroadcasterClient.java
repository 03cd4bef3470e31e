// Stand-in for the SenseTime SenseAR SDK: the broadcaster profile handed to the material
// service.
package com.sensetime.sensear;

public class SenseArBroadcasterClient extends SenseArClient {

    public String id;
    public String birthday;
    public String name;
    public String gender;
    public String area;
    public int followCount;
    public int fansCount;
    public int audienceCount;
    public int currentFansCount;
    public String type;
    public String telephone;
    public String email;
    public float latitude;
    public float longitude;
    public String postcode;

    private long broadcastStartTime;

    public void broadcastStart() {
        broadcastStartTime = System.currentTimeMillis();
    }
}
