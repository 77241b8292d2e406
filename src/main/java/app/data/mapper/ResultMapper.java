package app.data.mapper;

import albums.BulkIdResponse;

import cl.p_2;

import domain.AlbumResult;

/**
 * Mapper used to convert {@link BulkIdResponse} to {@link AlbumResult}
 */
public final class ResultMapper extends Mapper<BulkIdResponse, AlbumResult> {

    /**
     * Status and ids are passed through unchanged; no filtering or copying happens here.
     */
    @Override
    public AlbumResult map(BulkIdResponse from) {
        p_2.f(from, "from");
        return new AlbumResult(from.getStatus(), from.getIds());
    }

}
