/*
 * Application subclass that creates the app directories through FileUtils at startup and keeps
 * process-wide statics: a Handler, the application context and a lazily loaded current User. Other
 * classes read these statics, so they are only set once onCreate has run.
 */
package com.almefen.quick.translation;

import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.almefen.quick.translation.user.User;
import com.almefen.quick.translation.utils.FileUtils;

public class App extends MultiDexApplication {

  private static Handler handler;
    private static Context context;
   private static User currentUser;
   @Override
  public void onCreate() {
   super.onCreate();
      FileUtils.createaAppDir();
     FileUtils.createTrainningDir();
      // onCreate runs on the main thread, so the no-argument constructor binds this Handler to the
      // main looper.
      handler = new Handler();
      context = getApplicationContext();
  }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    public static void update() {
        // Goes through getCurrentUser so a User exists, and is loaded, before it is saved.
        currentUser = getCurrentUser();
        currentUser.save();
    }

    public static Handler getUIHandler() {
        return handler;
    }

    public static Context getContext() {
        return context;
    }
    public static User getCurrentUser() {
        // The first call builds and loads the User; later calls return that same instance.
        if (currentUser == null) {
            currentUser = new User();
            currentUser.load();
        }
        return currentUser;
    }
}
