words = ["pear", "apple", "fig"]
words.sort()
print(words)
