import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/** Used to write Graph and occupancy data to a Java Object for later retrieval.
 *  Uses BufferedOutputStream, and erases file at start
 */
public class GraphDataObjectWriter {
    private GraphWithMapData data;
    private String filename;
    private boolean verbose = true;

    /** Write graph and occupancy data to the specified file
     *  If .ser is not added, it will be added to filename
     * @param filename specified filename
     * @param data GraphWithMapData to write to file
     */
    public GraphDataObjectWriter(String filename, GraphWithMapData data) {
        // matches() must cover the whole name, so only names ending in ".ser" are kept as is; the
        // check is case-sensitive, so "a.SER" becomes "a.SER.ser".
        if (!filename.matches(".*\\.ser")) {
            filename += ".ser";
        }
        this.filename = filename;
        this.data = data;
    }

    /** Write graph and occupancy data to the specified file, and choose whether or not to include additional details.
     *  If .ser is not added, it will be added to filename
     * @param filename specified filename
     * @param data GraphWithMapData to write to file
     * @param verbose optional parameter to allow user to choose whether or not to print additional details
     */
    public GraphDataObjectWriter(String filename, GraphWithMapData data, boolean verbose) {
        this.verbose = verbose;
        if (!filename.matches(".*\\.ser")) {
            filename += ".ser";
        }
        this.filename = filename;
        this.data = data;
    }

    /** Writes the graph and the occupancy data to the specified file.
     * @return true if the file was written
     */
    public boolean writeDataToFile() {
        // FileOutputStream truncates an existing file. The ObjectOutputStream is closed first,
        // which flushes the buffered bytes to the file.
        try ( BufferedOutputStream bufferedOut = new BufferedOutputStream(new FileOutputStream(this.filename)) ; // "writes the stream data to the underlying OutputStream" - java 
                ObjectOutputStream out = new ObjectOutputStream(bufferedOut)) {
            if (this.verbose) {
                System.out.println("Writing graph and occupancy data to file. This may take some time.");
                System.out.println("File I/O time is not included in results.");
            }
            // Everything reachable from data must be Serializable, or writeObject throws an
            // IOException and the file can be left partly written.
            out.writeObject(this.data); 
        } catch (IOException ex) {
            // Failures are printed, and the false result tells the caller the file was not written.
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
