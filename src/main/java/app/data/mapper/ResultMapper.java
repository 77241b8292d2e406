package app.data.mapper;

import albums.BulkIdResponse;

import kotlin.jvm.internal.Intrinsics;

import app.album.AlbumResult;

/**
 * Mapper used to convert {@link BulkIdResponse} to {@link AlbumResult}
 */
public final class ResultMapper extends Mapper<BulkIdResponse, AlbumResult> {

    /**
     * Status and ids are passed through unchanged; no filtering or copying happens here.
     */
    @Override
    public AlbumResult map(BulkIdResponse from) {
        Intrinsics.checkNotNullParameter(from, "from");
        return new AlbumResult(from.getApiResponse().status, from.getSuccessIds());
    }

}
