/*
 * Uses a hand-built four-well plate to check Simulator.makeGraph's occupancy and overlap counts,
 * the graph file round trip, and matching under both heap settings. It also checks the results CSV
 * written from a match. Vertex ids in the graph are mapped back to sequences through the plate
 * maps, so the assertions compare sequences rather than ids.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimulatorTest {
    /**
     * Short alias so the plate rows below stay readable.
     */
    private static final Integer X = Plate.DROPPED_OUT;
    // true pairs 0-10, 1-11, 2-12; dropouts make 0-11 outweigh 0-10
    private static final CellSample CELLS = new CellSample(List.of(
            new Integer[]{0, 10, 0, 0}, new Integer[]{1, 11, 0, 0}, new Integer[]{2, 12, 0, 0}));
    /**
     * Alpha 0 and beta 11 share wells 0 to 2, while the true partners 0 and 10 share only well 0.
     * The populations {2, 1} are only echoed in the results file.
     */
    private static final Plate PLATE = new Plate("plate.csv", "cells", List.of(
            List.of(new Integer[]{0, 10, 0, 0}, new Integer[]{1, 11, 0, 0}),
            List.of(new Integer[]{0, X, 0, 0}, new Integer[]{X, 11, 0, 0}),
            List.of(new Integer[]{0, X, 0, 0}, new Integer[]{X, 11, 0, 0}),
            List.<Integer[]>of(new Integer[]{2, 12, 0, 0})), new Integer[]{2, 1});

    @Test
    void graphCountsOccupancyAndSharedWells() {
        GraphWithMapData data = Simulator.makeGraph(CELLS, PLATE, false);
        // DROPPED_OUT entries are not counted, so alpha 0 is in wells 0, 1 and 2 and alpha 2 is
        // only in well 3.
        assertEquals(Map.of(0, 3, 1, 1, 2, 1), data.getAlphaWellCounts());
        assertEquals(Map.of(10, 1, 11, 3, 12, 1), data.getBetaWellCounts());
        // Weight is the count of shared wells: 0-11 share wells 0, 1 and 2, and 1-10 share only
        // well 0. Pairs that never share a well, such as 2-10, get no edge.
        assertEquals(Map.of("0-10", 1, "0-11", 3, "1-10", 1, "1-11", 1, "2-12", 1), weights(data));
        assertEquals("plate.csv", data.getPlateFilename());
    }

    @Test
    void writtenGraphMatchesAndResultsAreWritten(@TempDir Path dir) throws Exception {
        String name = dir.resolve("graph").toString();
        GraphWithMapData built = Simulator.makeGraph(CELLS, PLATE, false);
        new GraphDataObjectWriter(name, built, false).writeDataToFile();
        GraphWithMapData read = new GraphDataObjectReader(name, false).getData();
        assertEquals(weights(built), weights(read));
        assertEquals(built.getPlateVtoAMap(), read.getPlateVtoAMap());

        // The heap choice is static state on BiGpairSEQ, so it is set before each matching call.
        BiGpairSEQ.setFibonacciHeap();
        MatchingResult result = Simulator.matchCDR3s(read, name, 1, 3, 3, 0, false);
        new MatchingFileWriter(dir.resolve("results").toString(), result).writeResultsToFile();
        List<String> lines = Files.readAllLines(dir.resolve("results.csv"));
        assertTrue(lines.contains("# correct pairing count: 1"));
        assertTrue(lines.contains("# well populations: 2, 1"));
        // Alpha 0 is in 3 wells, beta 11 is in 3, they overlap in 3, and they are not a true pair.
        assertTrue(lines.contains("0,3,11,3,3,false"));
        // Comment lines plus one header line plus one row for each of the three matches.
        assertEquals(result.getComments().size() + 1 + 3, lines.size());
    }

    @Test
    void matchingCountsTruePairsOnTheFilteredGraphAndRestoresIt() {
        GraphWithMapData data = Simulator.makeGraph(CELLS, PLATE, false);
        Map<String, Integer> before = weights(data);
        BiGpairSEQ.setPairingHeap();
        MatchingResult pairing = Simulator.matchCDR3s(data, "graph", 1, 3, 3, 0, false);
        BiGpairSEQ.setFibonacciHeap();
        MatchingResult fibonacci = Simulator.matchCDR3s(data, "graph", 1, 3, 3, 0, false);
        // Taking 0-11 (weight 3) forces 1-10 and 2-12, for a total weight of 5, which beats the
        // true pairing's total of 3.
        assertEquals(Map.of(0, 11, 1, 10, 2, 12), fibonacci.getMatchMap());
        assertEquals(fibonacci.getMatchMap(), pairing.getMatchMap());
        // Only 2-12 is a true pair, so 1 is correct and 2 are incorrect.
        assertEquals(1, fibonacci.getCorrectPairingCount());
        assertEquals(2, fibonacci.getIncorrectPairingCount());
        // 2 wrong out of 3 pairs gives 2/3. All three cells were paired, so the attempt rate is
        // 1.0.
        assertEquals(2.0 / 3, fibonacci.getPairingErrorRate());
        assertEquals(1.0, fibonacci.getPairingAttemptRate());
        // Matching filters the graph but leaves it with the same edges and weights afterwards.
        assertEquals(before, weights(data));

        // With 2 in place of 1, every weight-1 edge is left out, so only 0-11 can be matched.
        MatchingResult filtered = Simulator.matchCDR3s(data, "graph", 2, 3, 3, 0, false);
        assertEquals(Map.of(0, 11), filtered.getMatchMap());
        assertEquals(0, filtered.getCorrectPairingCount());
        assertEquals(before, weights(data));
    }

    /** Edge weights keyed "alpha-beta" by sequence, read with the alpha vertex as source. */
    private static Map<String, Integer> weights(GraphWithMapData data) {
        // Keys come from the plate maps, so they name sequences rather than vertex ids.
        SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph = data.getGraph();
        // A simple graph holds at most one edge per vertex pair, so toMap never sees a duplicate
        // key.
        return graph.edgeSet().stream().collect(java.util.stream.Collectors.toMap(
                e -> data.getPlateVtoAMap().get(graph.getEdgeSource(e)) + "-"
                        + data.getPlateVtoBMap().get(graph.getEdgeTarget(e)),
                e -> (int) graph.getEdgeWeight(e)));
    }
}
