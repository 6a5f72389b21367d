// Stand-in for the Unity engine's player.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage() {
        Log.d("Unity", "UnitySendMessage called");
    }
}
