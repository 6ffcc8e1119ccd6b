import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/** Reads the graph and occupancy data that GraphDataObjectWriter wrote.
 */
public class GraphDataObjectReader {
    private final GraphWithMapData data;

    /** Read graph and occupancy data from the specified file
     *  If .ser is not added, it will be added to filename
     * @param filename specified filename
     * @param verbose whether or not to print additional details
     * @throws IOException if the file cannot be read or holds no graph data
     */
    public GraphDataObjectReader(String filename, boolean verbose) throws IOException {
        if (!filename.matches(".*\\.ser")) {
            filename += ".ser";
        }
        // Only the first object in the file is read, and it must be a GraphWithMapData.
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(filename)))) {
            // These messages print only once the file has opened.
            if (verbose) {
                System.out.println("Reading graph and occupancy data from file: " + filename);
                System.out.println("File I/O time is not included in results.");
            }
            data = (GraphWithMapData) in.readObject();
        } catch (ClassNotFoundException ex) {
            // A class missing at read time is reported as an IOException, so callers handle a
            // single exception type.
            throw new IOException(ex);
        }
    }

    public GraphWithMapData getData() {
        return data;
    }
}
