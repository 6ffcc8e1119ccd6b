import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/** Writes a sample plate to a CSV file: comment lines with the cell sample file
 *  and the well populations, then one row per well, one field per cell, the
 *  cell's sequences joined by ':'.
 */
public class PlateFileWriter {
    /**
     * Shared with PlateFileReader. The comment marker is needed for printComment to write
     * anything.
     */
    static final CSVFormat FORMAT = CSVFormat.DEFAULT.builder().setCommentMarker('#').build();
    private final String filename;
    private final Plate plate;

    /** If .csv is not added, it will be added to filename
     * @param filename specified filename
     * @param plate sample plate to write to file
     */
    public PlateFileWriter(String filename, Plate plate) {
        if (!filename.matches(".*\\.csv")) {
            filename += ".csv";
        }
        this.filename = filename;
        this.plate = plate;
    }

    public boolean writePlateFile() {
        // The plate takes the name before the write is tried, so it holds it whether or not the
        // write succeeds.
        plate.setFilename(filename);
        try (CSVPrinter printer = new CSVPrinter(Files.newBufferedWriter(Path.of(filename)), FORMAT)) {
            printer.printComment("cell sample file: " + plate.getCellFile());
            printer.printComment("well populations: " + Arrays.stream(plate.getPopulations())
                    .map(String::valueOf).collect(Collectors.joining(", ")));
            for (List<Integer[]> well : plate.getWells()) {
                // Example: a well with cells {3, 1003, 7, -1} and {5, 1005, 2, 4} becomes the row
                // 3:1003:7:-1,5:1005:2:4.
                printer.printRecord(well.stream()
                        .map(cell -> Arrays.stream(cell).map(String::valueOf).collect(Collectors.joining(":"))));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
}
