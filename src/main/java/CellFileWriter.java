import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/** Writes a cell sample to a CSV file: a header row, then one row per cell.
 */
public class CellFileWriter {
    /**
     * Column order must match the order of values in each cell array, since rows are written
     * straight from the arrays.
     */
    private static final String[] HEADERS = {"Alpha CDR3", "Beta CDR3", "Alpha CDR1", "Beta CDR1"};
    private final String filename;
    private final CellSample sample;

    /** If .csv is not added, it will be added to filename
     * @param filename specified filename
     * @param sample cell sample to write to file
     */
    public CellFileWriter(String filename, CellSample sample) {
        // matches needs the whole name to end in .csv, so "cells" becomes "cells.csv" and
        // "cells.CSV" becomes "cells.CSV.csv".
        if (!filename.matches(".*\\.csv")) {
            filename += ".csv";
        }
        this.filename = filename;
        this.sample = sample;
    }

    public boolean writeCellsToFile() {
        CSVFormat format = CSVFormat.DEFAULT.builder().setHeader(HEADERS).build();
        try (CSVPrinter printer = new CSVPrinter(Files.newBufferedWriter(Path.of(filename)), format)) {
            // Each Integer[] cell is printed as one record.
            printer.printRecords(sample.getCells());
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
