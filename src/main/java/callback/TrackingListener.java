/*
 * Receives tracking events in three forms: with timing and a count, with string data and an extra
 * count object, or with arbitrary object data.
 */
package callback;

public interface TrackingListener {

    void onEventTracked(String eventName, Object eventData, long startTime, long endTime, int statisticsCount);

    void onStringEvent(String eventName, String eventData,Object extraCountObject);


    void onObjectEvent(String eventName,Object eventData);
}
