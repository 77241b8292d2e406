/*
 * Turns action and payload pairs from web events into presenter work. Every event is logged, and
 * an analytics event's action, category and label are saved as a BundleParams through
 * saveActivity. The other recognised event has its JSON fields copied into a map. Parsing
 * failures, including a missing key, are caught and logged rather than thrown.
 */
package app.web;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import analytics.BundleParams;
import app.base2.BaseFilesPresenter;
import app.repository.FileDataAccess;
import app.util3.FileUtils2;

public abstract class WebEventHandler extends BaseFilesPresenter implements WebEventListener {
   public WebEventHandler(FileDataAccess fileDataAccess) {
    super(fileDataAccess);
  }

  @Override
  public void onWebEvent(String action, String data) {
    FileUtils2.Companion.logError(WebEventHandler.TAG,"webEvent()", action);
    try {
      // contentEquals is case-sensitive; unmatched actions are only logged.
      if(action.contentEquals("AnalyticEvent") ){
        JSONObject jsonData = new JSONObject(data);
        String bAction = jsonData.getString("action");
        String bCategory = jsonData.getString("category");
        String bLabel = jsonData.getString("label");
        saveActivity(new BundleParams(bCategory, bAction, bLabel));
      }else if(action.contentEquals("NewRelicEvent") ){
        FileUtils2.Companion.logError(WebEventHandler.TAG,"webEvent()","Payload:" +data);
        JSONObject jsonData = new JSONObject(data);

        Map bDetails = new HashMap();
        Iterator<String> keysItr = jsonData.keys();
        while(keysItr.hasNext()) {
          String key = keysItr.next();
          Object value = jsonData.get(key);
          bDetails.put(key, value);
        }

      }
    } catch (Exception e) {
      FileUtils2.Companion.logError(WebEventHandler.TAG,"webEvent()",""+e.getMessage());
    }
  }
}
