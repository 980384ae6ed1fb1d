/*
 * Wraps one tool, found by its reference string, from the list the navigation tool manager
 * returns. The tool is looked up on the first position or icon call and cached after that. Each
 * setter changes the cached tool and then passes it back to the manager.
 */
package talvator.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import atak.core.od;

import java.util.List;

public class ToolHandle {

    private final String reference;

    private od tool;

    public ToolHandle(String reference) {
        this.reference = reference;
    }

    private void resolveTool() {
        // The first entry whose a() equals reference wins, and later duplicates are ignored.
        for (od tool : (List<od>) (List) getToolManager().b()) {
            if (tool.a().equals(reference)) {
                this.tool = tool;
                break;
            }
        }
        // When nothing matched, tool stays null, so the next call searches again.
        if (tool == null) {
            throw new IllegalArgumentException("Tool with reference " + reference + " does not exist");
        }
    }

    public Integer getPosition() {
        if (tool == null) {
            resolveTool();
        }
        return tool.e();
    }

    @VisibleForTesting
    protected com.galdetix.android.navigation.a getToolManager() {
        return com.galdetix.android.navigation.a.a();
    }

    public void resetPosition() {
        setPosition(0);
    }

    public void setPosition(Integer position) {
        if (tool == null) {
            resolveTool();
        }
        tool.a(position);
        getToolManager().d(tool);
    }

    public void setIcon(Drawable image) {
        if (tool == null) {
            resolveTool();
        }
        tool.b(image);
        getToolManager().d(tool);
    }
}
