package app.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import app.file.request.FavoriteFilesBody;

import java.io.IOException;
import java.util.List;

/**
 * Class <code>FavoriteFilesAdapter</code> will serialize the {@link FavoriteFilesBody} to a JsonObject.
 */
public class FavoriteFilesAdapter extends TypeAdapter<FavoriteFilesBody> {

    /**
     * Write-only: reading yields null.
     */
    @Override
    public FavoriteFilesBody read(JsonReader in) throws IOException {

        return null;
    }

    /**
     * Serialize the favorite flag and the file ids.
     *
     * @param out <code>JsonWriter</code> object.
     * @param files <code>FavoriteFilesBody</code> object.
     */
    public void writeFavoriteFiles(final JsonWriter out, final FavoriteFilesBody files) throws IOException {
        // Output shape: favorite true with ids 4 and 9 gives {"favorite":true,"files":[4,9]}. An
        // empty id list gives "files":[].
        out.beginObject();
        out.name("favorite");
        out.value(files.isFavorite());
        out.name("files");
        out.beginArray();
        // Each id is read as a Long, so an element of another type throws ClassCastException
        // here.
        for (Long id : files.getFileIds()) {
            out.value(id);
        }
        out.endArray();
        out.endObject();
    }

    @Override
    public void write(JsonWriter out, FavoriteFilesBody value) throws IOException {
        writeFavoriteFiles(out, value);
    }
}
