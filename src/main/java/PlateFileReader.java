import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/** Reads a sample plate from a CSV file written by PlateFileWriter.
 */
public class PlateFileReader {
    private final String filename;
    private String cellFile = null;
    private Integer[] populations = new Integer[0];
    private final List<List<Integer[]>> wells = new ArrayList<>();

    /** If .csv is not added, it will be added to filename.
     *  A file that cannot be read gives a plate with no wells.
     * @param filename specified filename
     */
    public PlateFileReader(String filename) {
        if (!filename.matches(".*\\.csv")) {
            filename += ".csv";
        }
        this.filename = filename;
        // Using the writer's format keeps the comment marker the same on both sides.
        try (CSVParser parser = PlateFileWriter.FORMAT.parse(Files.newBufferedReader(Path.of(filename)))) {
            for (CSVRecord record : parser) {
                if (record.hasComment()) {      // the comment lines stand before the first well
                    // Comment lines before a record reach it joined by newlines, so each line
                    // holds one "key: value" pair.
                    for (String line : record.getComment().split("\n")) {
                        // Only the first ": " splits, so a file name that contains ": " stays
                        // whole.
                        String[] keyValue = line.split(": ", 2);
                        if (keyValue[0].equals("cell sample file")) {
                            cellFile = keyValue[1];
                        } else if (keyValue[0].equals("well populations")) {
                            populations = Arrays.stream(keyValue[1].split(", "))
                                    .map(Integer::valueOf).toArray(Integer[]::new);
                        }
                    }
                }
                List<Integer[]> well = new ArrayList<>();
                for (String cell : record) {
                    // Cell sequences were joined by ':'. A dropped-out sequence reads back as -1.
                    well.add(Arrays.stream(cell.split(":")).map(Integer::valueOf).toArray(Integer[]::new));
                }
                wells.add(well);
            }
        } catch (IOException ex) {
            System.out.println("Could not read sample plate file " + filename + ": " + ex);
            wells.clear();
        }
    }

    public Plate getSamplePlate() {
        return new Plate(filename, cellFile, wells, populations);
    }
}
