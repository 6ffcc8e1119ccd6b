/*
 * Runs BiGpairSEQ.main against a scripted console input and captures what it prints. It then
 * checks both the messages and the files that each step wrote. The script first makes a cell file,
 * then a plate from it, then a graph from both, and finally matching results from the graph, so
 * each step reads files that an earlier step wrote. System.in and System.out are replaced only for
 * the duration of main and are restored in finally, so other tests see the real streams.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the whole program through a scripted console session. InteractiveInterface reads
 *  System.in through a static Scanner, so only this class may load it. */
class InteractiveInterfaceTest {

    @Test
    void scriptedSessionWritesEveryFile(@TempDir Path dir) throws Exception {
        String cells = dir.resolve("cells").toString();
        String plate = dir.resolve("plate").toString();
        String graph = dir.resolve("graph").toString();
        String results = dir.resolve("results").toString();
        // Each element is one console answer, and they are joined by newlines. The trailing
        // newline ends the last answer so the final entry can be read.
        String script = String.join("\n",
                "1", cells, "10", "200",
                "2", cells, plate, "3", "0.1", "24", "n", "1", "10", "0",
                "7", "abc",
                "8", "5", "6", "1", "3", "0",
                "3", cells, plate, graph,
                "4", graph, results, "1", "24", "0", "24",
                // rejected entries write nothing, and the next entry is read by the main menu
                "1", dir.resolve("noCells").toString(), "10", "0",
                "2", cells, dir.resolve("noPlate").toString(), "3", "0.1", "24", "n", "1", "10", "2",
                "4", graph, dir.resolve("noResults").toString(), "x",
                "9", "0") + "\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        try {
            // The script holds only ASCII text, so the platform default charset from getBytes
            // cannot change it.
            System.setIn(new ByteArrayInputStream(script.getBytes()));
            // Autoflush pushes each println into the buffer before the output is read back.
            System.setOut(new PrintStream(console, true));
            BiGpairSEQ.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String printed = console.toString();
        assertTrue(printed.contains("Invalid input."));
        assertTrue(printed.contains("java.util.InputMismatchException"));
        assertTrue(printed.contains("This option is not yet implemented. Choose another."));
        assertTrue(printed.contains("MWM algorithm set to LEDA with pairing heap"));
        assertTrue(printed.contains("BiGpairSEQ_Sim " + BiGpairSEQ.getVersion()));
        // The writers add the .csv suffix, so a missing .csv file shows that the entry was
        // rejected before anything was written.
        assertTrue(Files.notExists(dir.resolve("noCells.csv")));
        assertTrue(Files.notExists(dir.resolve("noPlate.csv")));
        assertTrue(Files.notExists(dir.resolve("noResults.csv")));

        // 200 cells were requested, plus one further line.
        assertEquals(201, Files.readAllLines(Path.of(cells + ".csv")).size());
        List<String> plateLines = Files.readAllLines(Path.of(plate + ".csv"));
        // The second line of the plate file records the well population of 10 that was entered for
        // the plate.
        assertEquals("# well populations: 10", plateLines.get(1));
        // Two leading lines, then one line per well for the 24 wells entered.
        assertEquals(2 + 24, plateLines.size());
        // The graph step writes both a serialized .ser file and a GraphML export.
        assertTrue(Files.size(Path.of(graph + ".ser")) > 0);
        assertTrue(Files.readString(Path.of(graph + ".graphml")).contains("CDR3 Alpha"));
        List<String> resultLines = Files.readAllLines(Path.of(results + ".csv"));
        // orElseThrow fails the test if the results file has no count line.
        String correctLine = resultLines.stream().filter(l -> l.startsWith("# correct pairing count: "))
                .findFirst().orElseThrow();
        // Cells are random, so only a positive count is required and no exact number.
        assertTrue(Integer.parseInt(correctLine.substring("# correct pairing count: ".length())) > 0);
        assertTrue(resultLines.contains("Alpha,Alpha well count,Beta,Beta well count,Overlap well count,"
                + "Matched correctly?"));
    }
}
