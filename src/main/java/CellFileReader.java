import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/** Reads a cell sample from a CSV file written by CellFileWriter.
 */
public class CellFileReader {
    private final List<Integer[]> cells = new ArrayList<>();

    /** If .csv is not added, it will be added to filename.
     *  A file that cannot be read gives an empty sample.
     * @param filename specified filename
     */
    public CellFileReader(String filename) {
        if (!filename.matches(".*\\.csv")) {
            filename += ".csv";
        }
        // The first row is taken as the header and skipped, so only cell rows reach the loop.
        CSVFormat format = CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).build();
        try (CSVParser parser = format.parse(Files.newBufferedReader(Path.of(filename)))) {
            for (CSVRecord record : parser) {
                // Every field must parse as an integer. The row keeps the file's column order,
                // which CellSample reads as alpha CDR3, beta CDR3, alpha CDR1, beta CDR1.
                cells.add(record.stream().map(Integer::valueOf).toArray(Integer[]::new));
            }
        } catch (IOException ex) {
            System.out.println("Could not read cell sample file " + filename + ": " + ex);
            // Rows read before the failure are dropped, so a partial sample is never returned.
            cells.clear();
        }
    }

    public CellSample getCellSample() {
        return new CellSample(cells);
    }
}
