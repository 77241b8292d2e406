package app.data.mapper;

import albums.Album;

import cl.p_2;

/**
 * Mapper used to convert {@link Album} into {@link String}
 */
public final class AlbumNameMapper extends Mapper<Album, String> {

    /**
     * Returns getName, whereas the ClaroAlbum mappers take getTitle.
     */
    @Override
    public String map(Album from) {
        p_2.f(from, "from");
        return from.getName();
    }

}
