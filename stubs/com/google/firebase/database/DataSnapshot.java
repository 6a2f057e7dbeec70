// Stand-in for Realtime Database's DataSnapshot.
package com.google.firebase.database;

public class DataSnapshot {
    public final IndexedNode node;

    DataSnapshot(Object value) {
        node = new IndexedNode(new Node(value));
    }

    public boolean exists() {
        return node.getNode().value != null;
    }

    public static class IndexedNode {
        final Node node;

        IndexedNode(Node node) {
            this.node = node;
        }

        public Node getNode() {
            return node;
        }
    }

    public static class Node {
        final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
