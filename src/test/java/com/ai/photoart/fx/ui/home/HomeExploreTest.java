package com.ai.photoart.fx.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StartTest;
import com.ai.photoart.fx.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AiServerStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeExploreTest {
    @Test
    public void explore() throws Exception {
        AiServerStandIn.start();
        SettingsManager.clearGenderSet(RuntimeEnvironment.getApplication());
        Activity main = StartTest.follow(StartTest.launch("explore"), "explore");
        StartTest.idle(3000);
        ViewGroup tabs = main.findViewById(com.aging.ai.toonme.R.id.bottom_container);
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            StartTest.idle(1500);
            Fragment shown = StartTest.visibleFragment((FragmentActivity) main);
            System.out.println("TAB " + i + " " + shown);
            dump(shown.getView(), "  ");
            StartTest.screenshot(main, "explore-tab" + i);
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        String extra = "";
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            extra = " adapter=" + (rv.getAdapter() == null ? null : rv.getAdapter().getClass().getSimpleName() + ":" + rv.getAdapter().getItemCount());
        }
        System.out.println("DUMP" + indent + v.getClass().getSimpleName() + " #" + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup && indent.length() < 30) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
