/*
 * Runs each edge filter of GraphModificationFunctions on the three-edge star built in the
 * constructor and checks which edges survive at a boundary value. The filters change the graph in
 * place. filterByOverlapThresholds also returns the edges it removed, so that addRemovedEdges can
 * restore them with their weights. targets() reports the surviving beta endpoints in sorted order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;
import org.junit.jupiter.api.Test;

/** Bounds of each filter, on alpha vertex 0 (sequence 0, in 4 wells) joined to beta vertices
 *  1, 2, 3 (sequences 1, 2, 3, in 2, 3, 4 wells) with weights 1, 2, 3. */
class GraphModificationFunctionsTest {
    private final SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph =
            new SimpleWeightedGraph<>(DefaultWeightedEdge.class);
    private final Map<Integer, Integer> alphaWellCounts = Map.of(0, 4);
    private final Map<Integer, Integer> betaWellCounts = Map.of(1, 2, 2, 3, 3, 4);
    private final Map<Integer, Integer> vToA = Map.of(0, 0);
    private final Map<Integer, Integer> vToB = Map.of(1, 1, 2, 2, 3, 3);

    /**
     * JUnit 5 makes a new instance for each test method by default, so every test starts from the
     * full graph with three edges.
     */
    GraphModificationFunctionsTest() {
        graph.addVertex(0);
        for (int b = 1; b <= 3; b++) {
            graph.addVertex(b);
            // Each weight equals its beta vertex number, so edges 0-1, 0-2 and 0-3 weigh 1, 2 and
            // 3.
            graph.setEdgeWeight(graph.addEdge(0, b), b);
        }
    }

    @Test
    void overlapThresholdsKeepBothBounds() {
        // Both bounds are 2, so only weight 2 stays; weights 1 and 3 fall outside and are returned
        // as the two removed entries.
        List<Integer[]> removed = GraphModificationFunctions.filterByOverlapThresholds(graph, 2, 2, true);
        assertEquals(2, removed.size());
        assertEquals(List.of(2), targets());
        GraphModificationFunctions.addRemovedEdges(graph, removed);
        assertEquals(List.of(1, 2, 3), targets());
        // The restored edge 0-3 gets back its original weight of 3, not a default.
        assertEquals(3.0, graph.getEdgeWeight(graph.getEdge(0, 3)));
    }

    @Test
    void relativeOccupancyRemovesADifferenceEqualToTheMaximum() {
        // occupancy differences are 2, 1, 0
        GraphModificationFunctions.filterByRelativeOccupancy(graph, alphaWellCounts, betaWellCounts, vToA, vToB, 1, true);
        // With a maximum of 1, vertex 1 (difference 2) and vertex 2 (difference 1) are removed, so
        // the bound is strict.
        assertEquals(List.of(3), targets());
    }

    @Test
    void overlapPercentKeepsAnOverlapEqualToTheMinimum() {
        // weight over the larger occupancy: 1/4, 2/4, 3/4
        GraphModificationFunctions.filterByOverlapPercent(graph, alphaWellCounts, betaWellCounts, vToA, vToB, 50, true);
        // Weight 1 gives 25% and is removed; weight 2 gives exactly 50% and stays, so the minimum
        // is inclusive.
        assertEquals(List.of(2, 3), targets());
    }

    private List<Integer> targets() {
        // Edges were added as (0, b), so each target is the beta vertex.
        return graph.edgeSet().stream().map(graph::getEdgeTarget).sorted().toList();
    }
}
