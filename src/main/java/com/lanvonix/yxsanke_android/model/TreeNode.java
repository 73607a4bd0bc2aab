/*
 * Gson-read tree of named options. Its alternate keys let JSON under data, subArea, stages,
 * subjects or items fill the same children field, and number or id fill uid. Depth is computed
 * from the leaves upward. generateLevel then gives the root that height and counts down by one for
 * each generation below it. Lookups walk the tree in three ways: by name to get selection indexes,
 * by uid to find one node, or along a uid path to collect the matching chain. randomTree and
 * randomName build random trees.
 */
package com.lanvonix.yxsanke_android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TreeNode {
    /**
     * Gson uses this no-arg constructor, so a node whose JSON has none of the child keys still
     * gets an empty list.
     */
    public TreeNode() {
        children = new ArrayList<>();
    }

    // 用于map到子children的数据
    @SerializedName(alternate = {"data", "subArea", "stages", "subjects", "items"}, value = "children")
    public List<TreeNode> children;

    @SerializedName(alternate = {"number", "id"}, value = "uid")
    public String uid;
    // 深度数据
    public int depth;
    // 层级，这个值的初始化可以手动赋值，也可以调用generateLevel方法来生成数据
    public int level;

    @SerializedName("name")
    public String name;

    /**
     * 生成treeNode的深度值，用户树的显示
     */
    public void generateDepth() {
        // Leaves get depth 0, and each parent gets one more than its deepest child. For root→a→b,
        // b gets 0, a gets 1 and root gets 2.
        if (null == children || children.size() == 0) {
            depth = 0;
            return;
        }
        int maxDepth = 0;
        for (TreeNode node : children) {
            node.generateDepth();
            maxDepth = node.depth > maxDepth ? node.depth : maxDepth;
        }
        depth = maxDepth + 1;
    }

    /**
     * 生成对应的层级
     */
    public void generateLevel() {
        // Level starts at the subtree height and counts down from the root. For root→a→b, root
        // gets 2, a gets 1 and b gets 0. A shallower sibling branch also counts down from its
        // parent, so its leaf may end above 0.
        generateDepth();
        setLevel(depth);
    }

    /**
     * @param level 设定对应的level,同时递减迭代的给孩子节点设定level
     */
    public void setLevel(int level) {
        this.level = level;
        for (TreeNode node : children) {
            node.setLevel(level - 1);
        }
    }

    /**
     * @param selectedName 生成对应的选中的名字Index(可能是这样的数据:"北京市", "海淀区"等等）
     * @return 返回对应的indexes列表，null名字或找不到对应名字之后的层级补0
     */
    public List<Integer> selectedIndexFromSelectedName(List<String> selectedName){
        List<Integer> indexes = new ArrayList<>();
        TreeNode currNode = this;
        // Each name picks a child index at the current depth, and the walk descends into that
        // child; a null name takes index 0. Example: names ["A","X"], where A is child 1 and X is
        // missing, give [1]. The padding below then makes this [1,0].
        for (int i=0; i<selectedName.size(); i++) {
            String name = selectedName.get(i);
            if (null == name) {
                indexes.add(0);
            } else {
                boolean findSuccess = false;
                for (int index=0; index<currNode.children.size(); index++) {
                    TreeNode node = currNode.children.get(index);
                    if (node.name.equals(name)) {
                        indexes.add(index);
                        findSuccess = true;
                        break;
                    }
                }
                // A name that matches no child stops the walk, and the loop below fills the
                // remaining positions with 0.
                if (!findSuccess) {
                    break;
                }
            }
            // The walk descends only while the current node has children, so reaching a leaf ends
            // it early.
            if (null != currNode.children && currNode.children.size()>0) {
                currNode = currNode.children.get(indexes.get(i));
            } else {
                break;
            }
        }
        while (indexes.size() < selectedName.size()) {
            indexes.add(0);
        }
        return indexes;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Builds one to five random characters from the CJK ideograph range, then appends the node's
     * level as a suffix.
     */
    public String randomName() {
        int count = new Random().nextInt(5) + 1;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // 随机取一个常用汉字
            char c = (char) (0x4e00 + new Random().nextInt(0x9fa5 - 0x4e00 + 1));
            sb.append(c);
        }

        sb.append("" + level);
        return sb.toString();
    }

    /**
     * depth counts levels including this node, and depth 0 returns null. Each node draws 0 to 9
     * child slots. At depth 1 every slot comes back null, so those nodes are always leaves. Each
     * node's level equals the depth it was built at.
     */
    public static TreeNode randomTree(int depth) {
        if (depth == 0) {
            return null;
        }
        TreeNode treeNode = new TreeNode();
        treeNode.level = depth;
        treeNode.name = treeNode.randomName();
        int count = new Random().nextInt(10);
        for (int i = 0; i < count; i++) {
            TreeNode child = TreeNode.randomTree(depth - 1);
            if (null != child) {
                treeNode.children.add(child);
            }
        }
        return treeNode;
    }

    /**
     * Depth-first, pre-order search that returns the first node whose uid matches, or null. The
     * current node's uid must be non-null because it is compared first.
     */
    public TreeNode nodeWithUid(String uid) {
        if (this.uid.equals(uid)) {
            return this;
        } else {
            for (TreeNode node : children) {
                TreeNode nodeWithUid = node.nodeWithUid(uid);
                if (nodeWithUid != null) {
                    return nodeWithUid;
                }
            }
            return null;
        }
    }

    /**
     * Follows a uid path among direct children: the first uid must match a child, and the rest are
     * matched under that child in turn. Example: ["11","1101"] returns child 11 followed by its
     * child 1101. A later mismatch returns the part found so far, and an empty path returns null.
     * The input is copied, so the caller's list is unchanged.
     */
    public ArrayList<TreeNode> nodesFromUids(ArrayList<String> uidArray) {
        ArrayList<String> uids = new ArrayList<>(uidArray);
        if (uids.size() == 0) {
            return null;
        }
        ArrayList<TreeNode> nodes = new ArrayList<>();
        for (TreeNode child : children) {
            if (child.uid.equals(uids.get(0))) {
                nodes.add(child);

                uids.remove(0);
                ArrayList<TreeNode> childNodes = child.nodesFromUids(uids);
                if (null != childNodes && childNodes.size() != 0) {
                    nodes.addAll(childNodes);
                }

                break;
            }
        }
        return nodes;

    }
}
