// Stand-in for Minecraft's FilteredText: a text as typed and as the chat filter let it through.
package net.minecraft.server.network;

import org.jetbrains.annotations.Nullable;

public class FilteredText {
    private final String raw;
    @Nullable
    private final String filtered;

    public FilteredText(String raw, @Nullable String filtered) {
        this.raw = raw;
        this.filtered = filtered;
    }

    /** passThrough: what a server without a text filter makes of a text. */
    public static FilteredText m_243257_(String raw) {
        return new FilteredText(raw, raw);
    }

    /** raw */
    public String f_243010_() {
        return raw;
    }

    /** filteredOrEmpty */
    public String m_243113_() {
        return filtered == null ? "" : filtered;
    }
}
