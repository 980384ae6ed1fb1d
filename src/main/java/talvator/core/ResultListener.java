/*
 * Callback pair: onResult delivers a result string with a MissionRole, and onError delivers an
 * error string.
 */
package talvator.core;

public interface ResultListener {
  void onResult(String result, MissionRole missionRole);

  void onError(String error);
}
