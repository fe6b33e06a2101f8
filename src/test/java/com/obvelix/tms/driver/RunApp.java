/*
 * Launches LoginActivity under Robolectric against the in-process test server from the base class
 * and waits for its startup loading dialog to close. It then prints the content view tree, one
 * line per view, indented two spaces per level.
 */
package com.obvelix.tms.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelix.loginmodule.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app: the stand-in server in-process (stubs/server/data.json), the app pointed at it,
 * LoginActivity launched as the launcher does; prints the screen's view tree.
 * Run with: mvn -q test -Dtest=RunApp
 */
public class RunApp extends AppTestBase {

    @Test
    public void run() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tree is printed only after startup loading ends, so it shows the settled screen.
        waitFor(() -> !a.loadingDialog.isShowing());
        System.out.println("TMS driver app on the stand-in server " + server.url() + ":");
        print(a.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View v, String indent) {
        // Views without an id print as "-". Text and hint are added only for TextView and its
        // subclasses, and any view that is not visible is marked hidden.
        String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String hint = v instanceof TextView && ((TextView) v).getHint() != null ? " hint=\"" + ((TextView) v).getHint() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + text + hint
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
