package group;

import com.velritia.collage.stickers.info.StickerInfo;

import java.util.List;

/**
 * One sticker group to fetch as a batch: the group's id and its stickers.
 */
public class StickerGroupRequest {
    public int resId;
    public List<StickerInfo> stickers;
}
