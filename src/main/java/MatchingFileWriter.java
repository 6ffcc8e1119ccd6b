import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/** Writes matching results to a CSV file: the metadata as comment lines, then
 *  the headers and one row per matched pair.
 */
public class MatchingFileWriter {
    private final String filename;
    private final MatchingResult result;

    /** If .csv is not added, it will be added to filename
     * @param filename specified filename
     * @param result results of the matching
     */
    public MatchingFileWriter(String filename, MatchingResult result) {
        if (!filename.matches(".*\\.csv")) {
            filename += ".csv";
        }
        this.filename = filename;
        this.result = result;
    }

    public boolean writeResultsToFile() {
        // Header comments are printed only when a comment marker is set, so '#' is needed for the
        // metadata lines to appear.
        CSVFormat format = CSVFormat.DEFAULT.builder().setCommentMarker('#')
                .setHeaderComments(result.getComments().toArray())
                .setHeader(result.getHeaders().toArray(String[]::new)).build();
        try (CSVPrinter printer = new CSVPrinter(Files.newBufferedWriter(Path.of(filename)), format)) {
            // Each row is a list of strings in the same order as the headers.
            printer.printRecords(result.getAllResults());
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
