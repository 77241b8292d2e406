package app.data.mapper;

import albums.Album;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mapper used to convert {@link Album} into {@link String}
 */
public final class AlbumNameMapper extends Mapper<Album, String> {

    /**
     * Returns getName, whereas the ClaroAlbum mappers take getTitle.
     */
    @Override
    public String map(Album from) {
        Intrinsics.checkNotNullParameter(from, "from");
        return from.getName();
    }

}
